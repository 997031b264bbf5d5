/*
 * Generic one-method callback; the permission request passes it lists of permission names.
 */
package zalvalin.esscpermission;

/**
 * 权限申请结果回调
 */
public interface Action<T> {

    void onAction(T data);
}
