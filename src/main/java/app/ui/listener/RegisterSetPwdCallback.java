/*
 * Finishes the set-password step of registration. On success it reads a token from the JSON
 * response, stores it as the only content of a new UserInfoBean, opens RegisterNickNameActivity
 * and closes this screen. Server errors and failures do nothing, leaving the screen open.
 */
package app.ui.listener;

import android.content.Intent;

import app.data.store.UserInfoStore;
import app.helper.ApiClient;

import com.galnetra.ddd.R;
import com.galnetra.ddd.activity.RegisterNickNameActivity;
import com.galnetra.ddd.activity.RegisterSetPwdActivity;
import com.galnetra.ddd.bean.UserInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterSetPwdCallback extends ApiClient.ResultCallback<String> {
    public final RegisterSetPwdActivity registerSetPwdActivity;

    public RegisterSetPwdCallback(RegisterSetPwdActivity registerSetPwdActivity) {
        this.registerSetPwdActivity = registerSetPwdActivity;
    }

    @Override
    public void onSuccess(String data) {

        try {
            JSONObject object = new JSONObject(data);
            // getString throws JSONException when the token key is absent, and new JSONObject
            // throws when the body is not JSON. The catch below then leaves the screen as it is
            // with nothing saved.
            String token = object.getString("token");
            if (token != null) {
                registerSetPwdActivity.showToast(registerSetPwdActivity.getResString(R.string.register_success));
                UserInfoBean userInfoBean = new UserInfoBean();
                userInfoBean.setToken(token);
                // This replaces any user info stored earlier, so the stored bean holds only the
                // token.
                UserInfoStore.getInstance(registerSetPwdActivity).saveUserInfo(userInfoBean);
                Intent r = new Intent(registerSetPwdActivity, RegisterNickNameActivity.class);
                registerSetPwdActivity.startActivity(r);

                registerSetPwdActivity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServerError(String data) {
    }

    @Override
    public void onError(Exception e) {
    }
}
