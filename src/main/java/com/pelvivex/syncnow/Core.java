/*
 * Bridges native detection code to Java. Configuration, licensing and audio input go to native
 * methods. Native events come back as JSON strings through onAlarmJni, onPayloadJni and
 * onDebugJni; these are parsed into event objects and forwarded to the single registered listener.
 * Instances come only from createNew, which stores the context in a static field; setLicense later
 * reads the device's Android ID through that field. Because the field is static, the context from
 * the latest createNew call is the one used by every instance.
 */
package com.pelvivex.syncnow;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

class Core implements AwmSyncDetector, AwmSyncDetectorListener {

    public final static int VERSION = 0;

    /**
     * VERSION packs its parts as major*10000 + minor*100 + patch, so 20803 gives "2.8.3" and the
     * current 0 gives "0.0.0".
     */
    public final static String VERSION_TEXT = "" + VERSION / 10000 + "." + ((VERSION / 100) % 100) + "." + VERSION % 100;

    static {
        // The static initializer constructs Init once, when the class is initialized, which
        // happens before createNew can return any instance.
        new Init();
    }

    /**
     * debugEnabled is static, so it turns debug output on or off for every instance at once.
     */
    static boolean debugEnabled = false;
    static String logTag = "SyncNow/Core";

    /**
     * println always returns the tagged text, so a title "x" gives "SyncNow/Core : x" and a null
     * title gives "SyncNow/Core : <null>". The text is printed and sent to the listener's onDebug
     * only when debugEnabled is set. When it is called from the constructor, no listener has been
     * set yet.
     */
    public String println(Object title) {
        String currentTitle = title != null ? title.toString() : "<null>";
        currentTitle = logTag + " : " + currentTitle;
        if (debugEnabled) {
            System.out.println(currentTitle);
            if (listener != null)
                listener.onDebug(currentTitle);
        }
        return currentTitle;
    }

    @Override
    public native boolean initialize();

    private synchronized native int releaseNative();

    public native boolean setRecorderFilename(String streamFilename);

    public native boolean setLogFilename(String name);

    /**
     * This private overload is the single native entry for both parameter setters, and it takes
     * the mode, identifier bits, time stamp bits and loop flag in that order.
     */
    private native boolean setDetectorParameters(int detectorMode, int detectorNumberOfIdentifierBits,
                    int detectorNumberOfTimeStampBits, boolean detectorTimeStampLoop);

    @Override
    public native boolean setAudioParameters(int samplingRate, int bitsPerSample, int numChannels, int bufferSize);

    @Override
    public native boolean getWatermarkPresence();

    @Override
    public native boolean resetHistoricDetection();

    @Override
    public native String getVersion();

    private AwmSyncDetectorListener listener = null;

    /**
     * The instance id is passed with every audio buffer, so native code receives the id of the
     * instance that sent it.
     */
    private int mJavaInstanceId;

    /**
     * The result starts from AlarmEvent defaults, and each key is read in its own try block, so a
     * missing or bad key keeps only that field's default. Negative type ids are skipped, and ids
     * of 3 or more throw inside the try and are ignored. For example, {"type":2,"code":-204} gives
     * TYPE_ERROR with ERROR_LICENSE and a null message. null is returned only when the text cannot
     * be parsed at all.
     */
    public static AlarmEvent convertAlarmJSONtoObject(final String jsonAlarmEvent) {
        AlarmEvent jniAlarmEvent = null;

        jniAlarmEvent = new AlarmEvent();

        try {
            JSONObject alarmEventObj = new JSONObject(jsonAlarmEvent);
            do {
                try {
                    int typeId = alarmEventObj.getInt("type");
                    if (typeId >= 0)
                        jniAlarmEvent.type = AlarmEventType.values()[typeId];
                } catch (Exception except) {
                }

                try {
                    int codeId = alarmEventObj.getInt("code");
                    int functionalErrorCode = codeId;
                    // Codes are matched by number, not by ordinal, so -401 and any unlisted value
                    // such as -999 both become INFO_NOTHING.
                    switch (functionalErrorCode) {

                        case -406:
                            jniAlarmEvent.code = AlarmEventCode.INFO_CONFIDENCE_VALUE;
                            break;

                        case -405:
                            jniAlarmEvent.code = AlarmEventCode.ERROR_CONFIGURATION_PROCESS;
                            break;

                        case -404:
                            jniAlarmEvent.code = AlarmEventCode.ERROR_SDK_GENERAL;
                            break;

                        case -403:
                            jniAlarmEvent.code = AlarmEventCode.ERROR_DURING_PROCESS;
                            break;

                        case -402:
                            jniAlarmEvent.code = AlarmEventCode.ERROR_INIT_PROCESS;
                            break;

                        case -400:
                            jniAlarmEvent.code = AlarmEventCode.WARNING_FLUSH_QUEUE;
                            break;

                        case -204:
                            jniAlarmEvent.code = AlarmEventCode.ERROR_LICENSE;
                            break;

                        case -401:
                        default:
                            jniAlarmEvent.code = AlarmEventCode.INFO_NOTHING;
                            break;
                    }

                } catch (Exception except) {
                }

                try {
                    jniAlarmEvent.message = alarmEventObj.getString("message");
                } catch (Exception except) {
                }

            } while (false);

        } catch (Exception except) {
            System.out.println("error: json: " + except);
            except.printStackTrace();
            return null;
        }

        return jniAlarmEvent;
    }


    /**
     * Each field is read separately and keeps its default when its key is missing or invalid. A
     * negative or too-large payloadType index throws inside its try block and leaves the type as
     * TYPE_NOT_IDENTIFIED. The confidence double is narrowed to float. null is returned only on a
     * JSONException from parsing the whole text.
     */
    public static PayloadEvent convertPayloadJSONtoObject(final String jsonPAyloadEvent) {
        final PayloadEvent jniPayload = new PayloadEvent();

        try {
            JSONObject payloadEventObj = new JSONObject(jsonPAyloadEvent);
            do {
                try {
                    int typeId = payloadEventObj.getInt("payloadType");
                    jniPayload.payloadType = PayloadType.values()[typeId];
                } catch (Exception except) {
                }
                try {
                    jniPayload.contentID = payloadEventObj.getLong("contentID");
                } catch (Exception except) {
                }
                try {
                    jniPayload.timeStamp = payloadEventObj.getDouble("timeStamp");
                } catch (Exception except) {
                }
                try {
                    jniPayload.confidence = (float) payloadEventObj.getDouble("confidence");
                } catch (Exception except) {
                }
                try {
                    jniPayload.referenceTime = payloadEventObj.getInt("referenceTime");
                } catch (Exception except) {
                }
                try {
                    jniPayload.offset = payloadEventObj.getInt("offset");
                } catch (Exception except) {
                }
            } while (false);

        } catch (JSONException except) {
            System.out.println("error: json: " + except);
            except.printStackTrace();
            return null;

        }

        return jniPayload;
    }

    /**
     * setListener and getListener lock on this instance. The on* forwarders read the field without
     * taking that lock.
     */
    public synchronized void setListener(AwmSyncDetectorListener l) {
        listener = l;
    }

    /**
     * When no listener is set, the event is dropped.
     */
    @Override
    public void onPayload(PayloadEvent p) {
        if (listener != null) {
            this.listener.onPayload(p);
        }
    }

    @Override
    public void onAlarm(AlarmEvent e) {
        if (listener != null) {
            this.listener.onAlarm(e);
        }
    }

    @Override
    public void onDebug(String message) {
        if (listener != null) {
            this.listener.onDebug(message);
        }
    }

    public synchronized AwmSyncDetectorListener getListener() {
        return listener;
    }

    /**
     * If the JSON cannot be parsed, the converter returns null, and that null is passed on to the
     * listener's onAlarm.
     */
    public void onAlarmJni(String jsonAlarmEvent) {
        AlarmEvent jniAlarmEvent = convertAlarmJSONtoObject(jsonAlarmEvent);
        onAlarm(jniAlarmEvent);
    }

    /**
     * A payload string that cannot be parsed reaches the listener as a null PayloadEvent.
     */
    public void onPayloadJni(String jsonPayloadEvent) {
        PayloadEvent jniOnPayloadEvent;
        jniOnPayloadEvent = convertPayloadJSONtoObject(jsonPayloadEvent);

        onPayload(jniOnPayloadEvent);
    }

    public void onDebugJni(String data) {
        onDebug(data);
    }

    private native String translateIntoAbsoluteTimeStringFormat(double timeStamp);

    /**
     * All six keys are read in order inside one try block. If one key is missing, the fields
     * before it are kept, the rest stay 0, and the object is still returned. For example, a
     * missing "day" key keeps year and month and leaves the other four fields at 0. Text that is
     * not valid JSON returns null.
     */
    private UtcAbsoluteDateAndTime parseAbsoluteTime(String timeStampJsonString) {

        UtcAbsoluteDateAndTime utcAbsoluteDateAndTime = new UtcAbsoluteDateAndTime();

        try {
            JSONObject obj = new JSONObject(timeStampJsonString);
            do {
                try {
                    utcAbsoluteDateAndTime.year = obj.getInt(JSON_KEY_TIME_YEAR);
                    utcAbsoluteDateAndTime.month = obj.getInt(JSON_KEY_TIME_MONTH);
                    utcAbsoluteDateAndTime.day = obj.getInt(JSON_KEY_TIME_DAY);
                    utcAbsoluteDateAndTime.hour = obj.getInt(JSON_KEY_TIME_HOUR);
                    utcAbsoluteDateAndTime.minute = obj.getInt(JSON_KEY_TIME_MINUTE);
                    utcAbsoluteDateAndTime.second = obj.getInt(JSON_KEY_TIME_SECOND);
                } catch (Exception except) {
                    Log.e("## Core::convertAbsoluteTimetoObject() ", "EXCEPT parsing keys Msg=" + except.getMessage());
                    except.printStackTrace();
                }
            } while (false);

        } catch (JSONException except) {
            Log.e("## Core::convertAbsoluteTimetoObject() ", "EXCEPT Msg=" + except.getMessage());
            except.printStackTrace();
            utcAbsoluteDateAndTime = null;
        }

        return utcAbsoluteDateAndTime;
    }

    public native String convertTimeStampToUtcStringFormat(double time);

    private static Context appContext = null;

    /**
     * Each call replaces the static appContext for every existing instance before it builds the
     * new one.
     */
    public static Core createNew(Context context) {
        appContext = context;
        return new Core();
    }

    @SuppressWarnings("unused")
    private Core() {
        println("#{ Core.Core() ");
        // hashCode is used as the id that accompanies every pushed audio buffer.
        mJavaInstanceId = this.hashCode();

        println("#} Core.Core() ");
    }


    /**
     * Returns "" when the setting is null or when any exception occurs, including a null
     * appContext before createNew has been called. That way the native license call always
     * receives a non-null string.
     */
    private String readAndroidId() {
        String idMSD = "";
        try {
            idMSD = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (idMSD == null)
                idMSD = "";
        } catch (Exception e) {
            idMSD = "";
        }
        return idMSD;
    }

    public synchronized native int setLicenseJni(String license, String idMsd);

    /**
     * A null license returns ERROR without calling native code. Otherwise a return code outside
     * 0..2, such as -1, throws when used as an index; the exception is logged and the result stays
     * ERROR.
     */
    public SdkDetectorType setLicense(String license) {
        SdkDetectorType detectorId = SdkDetectorType.DETECTOR_TYPE_ERROR;

        if (license == null) {
            detectorId = SdkDetectorType.DETECTOR_TYPE_ERROR;
        } else {
            // The native return code is the ordinal of the detector type
            int retCode = setLicenseJni(license, readAndroidId());
            try {
                detectorId = SdkDetectorType.values()[retCode];
            } catch (Exception except) {
                Log.e("Core:setLicense()", "## Except: error in setLicenseJni() retCode=" + retCode + " Msg=" + except.getMessage());
                except.printStackTrace();
            }
        }
        return detectorId;
    }

    /**
     * System.exit ends the whole process, not just the detector.
     */
    public static void exit() {
        exit(0);
    }

    public static void exit(int status) {
        System.exit(status);
    }


    /**
     * A null argument returns false without calling native code.
     */
    public boolean setDetectorParameters(DetectorParameters detectorParameters) {
        boolean retCode;
        if (detectorParameters != null) {
            retCode = setDetectorParameters(detectorParameters.mMode, detectorParameters.mNumIdentifierBits, detectorParameters.mNumTimeStampBits, detectorParameters.mTimeStampLoop);
        } else {
            retCode = false;
        }
        return retCode;
    }

    /**
     * With the default snap parameters, this sends mode 2, 16 and 20 bits, and loop true.
     */
    public boolean setSnapDetectorParameters(SnapDetectorParameters snapDetectorParameters) {
        boolean retCode;
        if (snapDetectorParameters != null) {
            // Snap detection uses fixed identifier and time stamp bit counts
            retCode = setDetectorParameters(snapDetectorParameters.mMode, 16, 20, snapDetectorParameters.mTimeStampLoop);
        } else {
            retCode = false;
        }
        return retCode;
    }

    public native boolean setCurrentMotionJni(int currentMotion);

    @Override
    public boolean setCurrentMotion(MotionType motionType) {
        // The ordinal goes to native code, so LOW is sent as 2. A null motionType throws
        // NullPointerException.
        return setCurrentMotionJni(motionType.ordinal());
    }

    public boolean pushAudioBuffer(byte[] buffer, int size) {
        return pushAudioBufferJni(buffer, size, mJavaInstanceId);
    }

    public native boolean pushAudioBufferJni(byte[] buffer, int size, int instanceId);

    @Override
    public AwmSyncDetector release(AwmSyncDetector instance) {

        println("#{ Core.release " + instance);
        Core core = (Core) instance;

        core.releaseNative();
        instance = null;
        println("#} Core.release " + instance);

        return instance;
    }

    /**
     * These keys name the JSON fields that parseAbsoluteTime reads from the native time string.
     */
    public static final String JSON_KEY_TIME_YEAR = "year";
    public static final String JSON_KEY_TIME_MONTH = "month";
    public static final String JSON_KEY_TIME_DAY = "day";
    public static final String JSON_KEY_TIME_HOUR = "hour";
    public static final String JSON_KEY_TIME_MINUTE = "minute";
    public static final String JSON_KEY_TIME_SECOND = "second";

    @Override
    public UtcAbsoluteDateAndTime translateIntoAbsoluteDateAndTime(double timeStamp) {
        UtcAbsoluteDateAndTime utcAbsoluteDateAndTime = null;
        String timeStampJsonString = translateIntoAbsoluteTimeStringFormat(timeStamp);
        if (timeStampJsonString != null)
            utcAbsoluteDateAndTime = parseAbsoluteTime(timeStampJsonString);
        return utcAbsoluteDateAndTime;
    }

}
