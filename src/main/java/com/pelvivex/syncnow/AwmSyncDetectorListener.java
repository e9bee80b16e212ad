/*
 * Defines the callbacks a detector client receives, with the data types for payload and alarm
 * events. Core builds these events from JSON text and forwards each one to the registered listener
 * through onPayload, onAlarm or onDebug.
 */
package com.pelvivex.syncnow;

public interface AwmSyncDetectorListener {

    /**
     * Core picks the value by its ordinal from the JSON "payloadType" key, so reordering these
     * constants changes which type each number means.
     */
    public enum PayloadType {
        TYPE_IDENTIFIED,
        TYPE_NOT_IDENTIFIED,
        TYPE_MARKED_BUT_NOT_IDENTIFIED
    };

    /**
     * Core picks the value by its ordinal from the JSON "type" key.
     */
    public enum AlarmEventType {
        TYPE_INFO,
        TYPE_WARNING,
        TYPE_ERROR
    };

    /**
     * Each constant carries its numeric code. Core maps incoming codes through an explicit switch,
     * and any value not listed there becomes INFO_NOTHING.
     */
    public enum AlarmEventCode {
        INFO_NOTHING(-401),

        INFO_CONFIDENCE_VALUE(-406),

        ERROR_INIT_PROCESS(-402),

        ERROR_DURING_PROCESS(-403),

        ERROR_SDK_GENERAL(-404),

        ERROR_LICENSE(-204),

        ERROR_CONFIGURATION_PROCESS(-405),

        WARNING_FLUSH_QUEUE(-400),;

        private int value;

        private AlarmEventCode(int value) {
            this.value = value;
        }
    };

    public static class PayloadEvent {

        static public final long VALUE_NOT_DEFINED = -1;

        public PayloadType payloadType;

        public long contentID;

        public double timeStamp;

        public float confidence;

        public int referenceTime;

        public int offset;

        /**
         * These defaults stay in place for any JSON key that Core cannot read, so a missing key
         * leaves that field at 0 or TYPE_NOT_IDENTIFIED.
         */
        public PayloadEvent() {
            payloadType = PayloadType.TYPE_NOT_IDENTIFIED;
            contentID = 0;
            timeStamp = 0.0;
            confidence = 0.0f;
            referenceTime = 0;
            offset = 0;
        }
    }

    public static class AlarmEvent {

        public AlarmEventType type;

        public AlarmEventCode code;

        public String message;

        /**
         * An alarm built with no readable keys is an INFO event with code INFO_NOTHING and a null
         * message.
         */
        public AlarmEvent() {
            this.type = AlarmEventType.TYPE_INFO;
            this.code = AlarmEventCode.INFO_NOTHING;
            this.message = null;
        }
    }

    void onPayload(PayloadEvent p);

    void onAlarm(AlarmEvent e);

    void onDebug(String message);
}
