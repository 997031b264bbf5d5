package com.pingan.ai.face.entity;

/**
 * Stand-in for the PingAn face SDK's detection frame (camera face detection is a device; the SDK
 * library is not served). Only used as a type holder by EsscSDK.
 */
public class PaFaceDetectFrame {
}
