/*
 * Holds the Chartboost settings in one lazily created shared instance, storing app ID and app
 * signature in the inherited mJsonSettings JSON object under the appID and appSignature keys. The
 * adapter reads these values, plus the per-session and per-iteration video limits, when it starts
 * Chartboost. Two mandatory keys and two optional keys are declared, and the validation hooks
 * check each key's value and mark the shared result invalid on any bad value.
 */
package com.supersonic.adapters.chartboost;

import com.supersonic.mediationsdk.config.AbstractAdapterConfig;
import com.supersonic.mediationsdk.config.ConfigValidationResult;
import com.supersonic.mediationsdk.utils.ErrorBuilder;
import com.supersonic.mediationsdk.utils.SupersonicUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ChartboostConfig extends AbstractAdapterConfig {

	private final String TAG = ChartboostConfig.class.getName();

	public final static String PROVIDER_NAME = "Chartboost";

	public final static String APP_ID = "appID";
	public final static String APP_SIGNATURE = "appSignature";

	public static ChartboostConfig mInstance;

	private ChartboostConfig() {
	}

	/**
	 * Synchronized so that concurrent first calls still create a single instance, letting every
	 * setter and getter share one settings object.
	 */
	public static synchronized ChartboostConfig getConfigObj() {
		if (mInstance == null) {
			mInstance = new ChartboostConfig();
		}
		return mInstance;
	}

	// ----------------------------------------- public getters for configuration fields

	public String getAppId() {
		// Getters and setters use the same key constants, so a value stored with setAppId is the
		// one getAppId reads back.
		return SupersonicUtils.get(mJsonSettings, APP_ID);
	}

	public String getAppSignature() {
		return SupersonicUtils.get(mJsonSettings, APP_SIGNATURE);
	}

	/**
	 * Package-private; the adapter feeds this into its rewarded video helper as the session limit
	 * during init.
	 */
	int getMaxVideos() {
		return getMaxVideosToPresent();
	}
	
	int getMaxVideosPerIteration(){
		return getMaxVideosPerIterationToPresent();
	}

	// ----------------------------------------- public setters for configuration fields

	public void setAppId(String appId) {
		SupersonicUtils.put(mJsonSettings, APP_ID, appId);
	}

	public void setAppSignature(String appSignature) {
		SupersonicUtils.put(mJsonSettings, APP_SIGNATURE, appSignature);
	}

	@Override
	protected String getProviderName() {
		return PROVIDER_NAME;
	}

	@Override
	protected ArrayList<String> initializeMandatoryFields() {
		// These names are checked in validateMandatoryField, where each must be a non-empty
		// string.
		ArrayList<String> mandatoryParams = new ArrayList<String>();
		mandatoryParams.add(APP_ID);
		mandatoryParams.add(APP_SIGNATURE);

		return mandatoryParams;
	}

	@Override
	protected ArrayList<String> initializeOptionalFields() {
		ArrayList<String> optionalFields = new ArrayList<String>();
		optionalFields.add("maxVideosPerSession");
		optionalFields.add("maxVideosPerIteration");

		return optionalFields;
	}


	@Override
	protected void validateOptionalField(JSONObject config, String key,
			ConfigValidationResult validationResult) {
		try {
			// Only maxVideosPerSession is range-checked; maxVideosPerIteration is accepted without
			// checks. A value such as "five" makes getInt throw JSONException, so the key is
			// marked invalid.
			if ("maxVideosPerSession".equals(key)) {
				int max = config.getInt(key);
				validateMaxVideos(max, validationResult);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			validationResult.setInvalid(ErrorBuilder.buildInvalidKeyValueError(key,
					getProviderName(), null));
		} catch (Throwable e) {
			validationResult.setInvalid(ErrorBuilder.buildInvalidKeyValueError(key,
					getProviderName(), null));
		}
	}

	@Override
	protected void validateMandatoryField(JSONObject config, String key,
			ConfigValidationResult validationResult) {
		try {

			// A missing key throws JSONException, and a non-string value such as 123 throws
			// ClassCastException, caught by the Throwable branch; both mark the key invalid
			// instead of crashing.
			String value = (String) config.get(key);

			if (APP_ID.equals(key)) {
				validateAppId(value, validationResult);
			}

			else if (APP_SIGNATURE.equals(key)) {
				validateAppSignature(value, validationResult);
			}

		} catch (JSONException e) {
			validationResult.setInvalid(ErrorBuilder.buildInvalidKeyValueError(key,
					getProviderName(), null));
			e.printStackTrace();
		} catch (Throwable e) {
			validationResult.setInvalid(ErrorBuilder.buildInvalidKeyValueError(key,
					getProviderName(), null));
		}

	}

	@Override
	protected void adapterPostValidation(JSONObject config,
			ConfigValidationResult validationResult) {
		// nothing to do here
	}

	/**
	 * Validates the app signature
	 * 
	 * @param value
	 *            the parameter value
	 * @param validationResult
	 *            the object that holds the result of the validation
	 */
	private void validateAppSignature(String value,
			ConfigValidationResult validationResult) {
		// check if null or empty
		validateNonEmptyString(APP_SIGNATURE, value, validationResult);
	}

	/**
	 * Validates the app id
	 * 
	 * @param value
	 *            the parameter value
	 * @param validationResult
	 *            the object that holds the result of the validation
	 */
	private void validateAppId(String value, ConfigValidationResult validationResult) {
		// An app ID that is null or empty marks the result invalid.
		validateNonEmptyString(APP_ID, value, validationResult);
	}
}
