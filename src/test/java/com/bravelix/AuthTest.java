package com.bravelix;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.bravelix.client.AuthPrefs;
import com.bravelix.ui.authentication.LoginActivity;
import com.bravelix.ui.authentication.TwoStepActivity;
import com.bravelix.util.StringUtils;

import org.junit.Test;

public class AuthTest extends AppTest {

    @Test
    public void loginStoresTheTokenAndOpensTheTwoStepScreen() {
        LoginActivity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_username_login)).setText("master");
        ((EditText) login.findViewById(R.id.et_password_login)).setText("master123");
        login.findViewById(R.id.btn_login).performClick();

        idleUntil(() -> StringUtils.isNotBlank(AuthPrefs.getAccessToken(app)));
        assertEquals("master", AuthPrefs.getUserName(app));
        next(login, TwoStepActivity.class);
    }
}
