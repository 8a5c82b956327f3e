/*
 * Parses a JSON result and, only when code is "000", compares the given sign with a digest of the
 * public key, encrypted key, timestamp and payload. A mismatch, or a timestamp that is empty or
 * equal to lastTimeStamp, gives EmptySettings. Otherwise ResultFactory builds settings from the
 * payload, the parsed key and the private key. If those settings have config, they are saved to
 * SharedPrefs. JSON errors also give EmptySettings.
 */
package cn.zenbedex.android.verify;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import cn.zenbedex.android.common.ContextHolder;
import cn.zenbedex.android.common.util.DigestUtil;
import cn.zenbedex.android.common.util.SharedPrefs;
import cn.zenbedex.android.crypto.KeyParser;
import cn.zenbedex.android.settings.TlsSettings;
import cn.zenbedex.android.settings2.EmptySettings;
import cn.zenbedex.android.settings2.ResultFactory;

import java.security.PrivateKey;
import java.security.PublicKey;

import org.json.JSONException;
import org.json.JSONObject;

public class SignedResultParser implements ResultParser {
    @Override
    public TlsSettings parse(String result, PublicKey publicKey, PrivateKey privateKey, String lastTimeStamp) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String code = jsonObject.getString("code");
            if ("000".equals(code)) {
                JSONObject resultObject = jsonObject.getJSONObject("result");
                // optString lets a missing timestamp reach the emptiness check. A missing sign,
                // key or payload field makes getString throw JSONException, which ends in
                // EmptySettings.
                String timeStamp = resultObject.optString("");
                String sign = resultObject.getString("");
                String encryptedEncryptKeyBase64 = resultObject.getString("");
                String desEncryptInfoBase64 = resultObject.getString("");

                // The digest input starts with the public key in URL-safe Base64 without wrapping,
                // followed by the encrypted key, timestamp and payload in that order. Changing the
                // order or the flags changes the digest.
                String encodedKey = new String(Base64.encode(publicKey.getEncoded(), Base64.NO_WRAP | Base64.URL_SAFE));
                Context context = ContextHolder.getContext();
                String digest = DigestUtil.digest(new StringBuilder(encodedKey).append(encryptedEncryptKeyBase64).append(timeStamp).append(desEncryptInfoBase64).toString());
                // 签名不符或时间戳为空、未变化时不采用该结果
                if (TextUtils.isEmpty(sign) || !sign.equals(digest)
                        || TextUtils.isEmpty(timeStamp) || timeStamp.equals(lastTimeStamp)) {
                    // Stored values are cleared only when the payload is empty or the literal
                    // "null". A bad sign or a repeated timestamp with a payload present leaves
                    // earlier stored data in place.
                    if (TextUtils.isEmpty(desEncryptInfoBase64) || desEncryptInfoBase64.equals("null")) {
                        clearSettings(context);
                    }
                    return new EmptySettings();
                }

                TlsSettings settings = ResultFactory.create(desEncryptInfoBase64,
                        KeyParser.parse(Base64.decode(encryptedEncryptKeyBase64, Base64.NO_WRAP | Base64.URL_SAFE)),
                        privateKey, timeStamp);

                // Values are saved only when the settings report config, so a result without
                // config keeps the previous stored copy. Four values are written: timestamp,
                // payload, encrypted key and the private key in the same Base64 form.
                if (settings.hasConfig()) {
                    SharedPrefs.putString(context, "", timeStamp);
                    SharedPrefs.putString(context, "", desEncryptInfoBase64);
                    SharedPrefs.putString(context, "", encryptedEncryptKeyBase64);
                    SharedPrefs.putString(context, "", new String(Base64.encode(privateKey.getEncoded(), Base64.NO_WRAP | Base64.URL_SAFE)));
                }

                return settings;
            } else {
                return new EmptySettings();
            }
        } catch (JSONException e) {
            return new EmptySettings();
        }
    }

    /**
     * Clears stored values by writing empty strings instead of removing the entries.
     */
    private void clearSettings(Context context) {
        SharedPrefs.putString(context, "", "");
        SharedPrefs.putString(context, "", "");
        SharedPrefs.putString(context, "", "");
        SharedPrefs.putString(context, "", "");
    }
}
