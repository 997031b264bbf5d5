/*
 * Exercises the password sign-in, SMS-code sign-in, registration and password-reset screens
 * against the StubServer. Before each test, Session.auth runs and the stored login flag is
 * cleared, so every test starts signed out. SMS codes are read back from the server through
 * Session.sms by phone and code type, and stored users through Session.userRow. passwordLogin is
 * the shared last step: it proves a credential works by reaching MainActivity with the login flag
 * saved.
 */
package com.selvelio.rsapp_android.activity.login;

import static com.selvelio.rsapp_android.testutil.RxWait.until;
import static com.selvelio.rsapp_android.testutil.Session.auth;
import static com.selvelio.rsapp_android.testutil.Session.sms;
import static com.selvelio.rsapp_android.testutil.Session.userRow;
import static com.selvelio.rsapp_android.testutil.Ui.click;
import static com.selvelio.rsapp_android.testutil.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.activity.MainActivity;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.utils.SPUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Sign in by password and by SMS code, register, and reset a forgotten password, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @BeforeClass
    public static void startServer() {
        StubServer.startForTests();
    }

    @Before
    public void setUp() {
        auth();
        // Preferences persist from one test to the next, so the flag is reset here explicitly.
        SPUtils.getInstance(App.getInstance()).saveLogin(false);
    }

    private static <T extends Activity> T open(Class<T> cls, int from) {
        // Every screen is built with a "from" extra, and the registration test checks that this
        // value is passed on.
        return Robolectric.buildActivity(cls, new Intent(App.getInstance(), cls).putExtra("from", from)).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Fills both fields and waits for LoginActivity to finish. It then expects MainActivity to
     * start next and the saved login flag to be set.
     */
    private static void passwordLogin(String name, String password) {
        LoginActivity login = open(LoginActivity.class, 1);
        type(login, R.id.et_name, name);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
        until(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(SPUtils.getInstance(login).isLogin());
    }

    @Test
    public void signInByPassword() {
        passwordLogin("zhangsan", "123456");
        assertEquals("U1001", App.getInstance().user.getUserid());
    }

    @Test
    public void passwordLoginRules() {
        // An empty name is refused first and then an empty password, each locally with a toast.
        // The wrong password waits for the server's message, and the screen stays open.
        LoginActivity login = open(LoginActivity.class, 1);
        click(login, R.id.btn_login);
        assertEquals("用户名不能为空!", toast());
        type(login, R.id.et_name, "zhangsan");
        click(login, R.id.btn_login);
        assertEquals("密码不能为空!", toast());
        type(login, R.id.et_password, "wrong");
        click(login, R.id.btn_login);
        until(() -> "用户名或密码错误".equals(toast()));
        assertTrue(!login.isFinishing());
    }

    @Test
    public void signInBySmsCode() {
        CodeLoginActivity login = open(CodeLoginActivity.class, 4);
        // A seven-digit number is refused locally before any code is requested.
        type(login, R.id.register_et_number, "1380000");
        click(login, R.id.register_btn_send);
        assertEquals("请输入正确的电话号码", toast());
        type(login, R.id.register_et_number, "13800000001");
        click(login, R.id.register_btn_send);
        // Waits both for the code to be stored and for the send button to be disabled before
        // reading the code.
        until(() -> sms("13800000001", "01") != null && !login.findViewById(R.id.register_btn_send).isEnabled());
        type(login, R.id.et_code, sms("13800000001", "01"));
        click(login, R.id.btn_login);
        until(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("U1001", App.getInstance().user.getUserid());
    }

    private static android.support.v4.app.Fragment step(RegisterActivity register) {
        // The wizard swaps fragments in fragment_container, so the current step is whatever
        // fragment sits there.
        return register.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void registerThenSignIn() {
        LoginActivity login = open(LoginActivity.class, 1);
        click(login, R.id.btn_register);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(1, next.getIntExtra("from", -1));
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        // fromCode is static, so it holds the value given to the most recently built
        // RegisterActivity.
        assertEquals(1, RegisterActivity.fromCode);

        type(register, R.id.register_phone, "13900000009");
        click(register, R.id.register_send);
        until(() -> sms("13900000009", "02") != null);
        // A wrong code is tried first and is answered with the error toast. The correct code then
        // moves the wizard on.
        type(register, R.id.register_code, "000000");
        click(register, R.id.register_next);
        until(() -> "验证码错误".equals(toast()));
        type(register, R.id.register_code, sms("13900000009", "02"));
        click(register, R.id.register_next);
        // step two: the same wizard, now for the checked phone
        until(() -> "13900000009".equals(step(register).getArguments().getString("phone")));
        // The second step's view comes from the same fragment the wait found.
        android.view.View step = step(register).getView();
        assertNotNull(step);
        ((EditText) step.findViewById(R.id.register_name)).setText("孙七");
        ((EditText) step.findViewById(R.id.register_idcard)).setText("370102199505055512");
        ((EditText) step.findViewById(R.id.register_psw)).setText("abc123");
        ((EditText) step.findViewById(R.id.register_psw_repeat)).setText("abc124");
        // A mismatched repeat is refused on the step itself. The corrected repeat then submits and
        // finishes RegisterActivity.
        click(step.findViewById(R.id.register_next));
        assertEquals("两次输入的密码不一致", toast());
        ((EditText) step.findViewById(R.id.register_psw_repeat)).setText("abc123");
        click(step.findViewById(R.id.register_next));
        until(register::isFinishing);
        assertEquals("注册成功,请登录", toast());

        // The registered phone number works as the user name for password sign-in, and the name
        // typed during registration comes back on the user.
        passwordLogin("13900000009", "abc123");
        assertEquals("孙七", App.getInstance().user.getName());
    }

    @Test
    public void resetForgottenPasswordThenSignIn() {
        FindPswActivity find = Robolectric.buildActivity(FindPswActivity.class).setup().get();
        type(find, R.id.find_et_number, "13800000003");
        click(find, R.id.find_btn_send);
        // Waits for both the stored code and the success toast before typing into the form.
        until(() -> sms("13800000003", "03") != null && "短信发送成功!".equals(toast()));
        type(find, R.id.find_et_code, sms("13800000003", "03"));
        type(find, R.id.find_et_psw, "newpass1");
        type(find, R.id.find_et_psw_repeat, "newpass2");
        click(find, R.id.find_next_btn);
        assertEquals("两次输入的密码不一致", toast());
        type(find, R.id.find_et_psw_repeat, "newpass1");
        click(find, R.id.find_next_btn);
        until(find::isFinishing);
        assertEquals("密码重置成功,请使用新密码登录", toast());
        // The stored user row is checked directly for the new password before signing in with it.
        assertEquals("newpass1", userRow("wangwu").get("password"));

        passwordLogin("wangwu", "newpass1");
        // The row is changed in place and the server outlives the test, so a fixed password is
        // written back for later tests that sign in as this user.
        userRow("wangwu").put("password", "111111");
    }
}
