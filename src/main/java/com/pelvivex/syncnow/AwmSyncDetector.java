/*
 * Declares the contract for a detector that is configured and then fed raw audio buffers. It also
 * defines the parameter holders, a date-and-time result type, a motion hint, and the detector type
 * that setLicense returns. Core implements it with native methods. The enums are converted to and
 * from native integers by their ordinal, so their declared order matters.
 */
package com.pelvivex.syncnow;

public interface AwmSyncDetector {

    /**
     * MODE_FILE and MODE_LIVE are the values stored in mMode and passed to the native detector.
     */
    public final static int MODE_FILE = 1;

    public final static int MODE_LIVE = 2;

    /**
     * The defaults are 8 identifier bits, 16 time stamp bits, live mode and no time stamp loop.
     */
    static class DetectorParameters {
        public int mNumIdentifierBits;

        public int mNumTimeStampBits;

        public boolean mTimeStampLoop;

        public int mMode;

        public DetectorParameters() {
            mNumIdentifierBits = 8;
            mNumTimeStampBits = 16;
            mMode = MODE_LIVE;
            mTimeStampLoop = false;
        }
    }

    /**
     * Only the mode and the loop flag can be set here; Core always sends 16 identifier bits and 20
     * time stamp bits for snap detection.
     */
    static class SnapDetectorParameters {
        public boolean mTimeStampLoop;

        public int mMode;

        public SnapDetectorParameters() {
            mMode = MODE_LIVE;
            mTimeStampLoop = true;
        }
    }

    /**
     * The fields are filled by Core from JSON keys named year, month, day, hour, minute and
     * second.
     */
    static class UtcAbsoluteDateAndTime {
        public int year;

        public int month;

        public int day;

        public int hour;

        public int minute;

        public int second;
    }

    /**
     * Core sends the ordinal to native code, so AUTOMATIC is 0, NO is 1, LOW is 2 and NORMAL is 3.
     */
    static enum MotionType {
        MOTION_AUTOMATIC,
        MOTION_NO,
        MOTION_LOW,
        MOTION_NORMAL,
    }

    /**
     * Core.setLicense indexes these by the native return code: 0 gives ERROR, 1 gives SYNCNOW and
     * 2 gives SNAP.
     */
    static enum SdkDetectorType {
        DETECTOR_TYPE_ERROR,
        DETECTOR_TYPE_SYNCNOW,
        DETECTOR_TYPE_SNAP
    }


    public boolean initialize();

    /**
     * Core's implementation releases the instance that was passed in and always returns null.
     */
    public AwmSyncDetector release(AwmSyncDetector instance);

    public SdkDetectorType setLicense(String license);

    public boolean setDetectorParameters(DetectorParameters detectorParameters);

    public boolean setSnapDetectorParameters(SnapDetectorParameters snapParameters);

    public boolean setAudioParameters(int samplingRate, int bitsPerSample, int numChannels, int bufferSize);

    public boolean pushAudioBuffer(byte[] buffer, int bufferSize);

    public boolean getWatermarkPresence();

    public boolean resetHistoricDetection();

    public boolean setCurrentMotion(MotionType motionType);

    public String getVersion();

    public boolean setRecorderFilename(String filename);

    public boolean setLogFilename(String filename);

    public UtcAbsoluteDateAndTime translateIntoAbsoluteDateAndTime(double timeStamp);

    public void setListener(AwmSyncDetectorListener listener);

}
