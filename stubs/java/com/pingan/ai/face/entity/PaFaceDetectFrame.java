// Plain stand-in for com.pingan.ai.face.entity.PaFaceDetectFrame (Ping An face-detection SDK, a camera
// service that is not rebuilt): the frame holder the ESSC SDK code stores and passes on. The code only
// passes it around, so it holds nothing of its own.
package com.pingan.ai.face.entity;

public class PaFaceDetectFrame {
}
