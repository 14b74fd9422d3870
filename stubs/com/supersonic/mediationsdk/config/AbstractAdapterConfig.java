// Stand-in for the Supersonic mediation SDK's adapter config base (the adapter's host, not here):
// it holds the server's settings for one adapter, validates them and reads the video caps.
package com.supersonic.mediationsdk.config;

import com.supersonic.mediationsdk.utils.ErrorBuilder;

import org.json.JSONObject;

import java.util.ArrayList;

public abstract class AbstractAdapterConfig {
    protected JSONObject mJsonSettings = new JSONObject();

    /** How the host hands the config the settings that its server gave. */
    public void setSettings(JSONObject settings) {
        mJsonSettings = settings;
    }

    protected abstract String getProviderName();

    protected abstract ArrayList<String> initializeMandatoryFields();

    protected abstract ArrayList<String> initializeOptionalFields();

    protected abstract void validateMandatoryField(JSONObject config, String key, ConfigValidationResult validationResult);

    protected abstract void validateOptionalField(JSONObject config, String key, ConfigValidationResult validationResult);

    protected abstract void adapterPostValidation(JSONObject config, ConfigValidationResult validationResult);

    /** Each mandatory key, each optional key that is present, then the adapter's own check. */
    public ConfigValidationResult isValid() {
        ConfigValidationResult result = new ConfigValidationResult();
        for (String key : initializeMandatoryFields())
            validateMandatoryField(mJsonSettings, key, result);
        for (String key : initializeOptionalFields())
            if (mJsonSettings.has(key))
                validateOptionalField(mJsonSettings, key, result);
        adapterPostValidation(mJsonSettings, result);
        return result;
    }

    /** The session cap; without one, no cap. */
    protected int getMaxVideosToPresent() {
        return mJsonSettings.optInt("maxVideosPerSession", Integer.MAX_VALUE);
    }

    protected int getMaxVideosPerIterationToPresent() {
        return mJsonSettings.optInt("maxVideosPerIteration", Integer.MAX_VALUE);
    }

    protected void validateMaxVideos(int maxVideos, ConfigValidationResult validationResult) {
        if (maxVideos < 1)
            validationResult.setInvalid(ErrorBuilder.buildInvalidKeyValueError("maxVideosPerSession",
                    getProviderName(), "must be at least 1"));
    }

    protected void validateNonEmptyString(String key, String value, ConfigValidationResult validationResult) {
        if (value == null || value.length() == 0)
            validationResult.setInvalid(ErrorBuilder.buildInvalidKeyValueError(key, getProviderName(),
                    "must not be empty"));
    }
}
