/* Stand-in for the PolyV video SDK (not served by Maven Central): only the members this app calls. */
package com.easefun.polyvsdk;

/** Why a download failed. */
public class PolyvDownloaderErrorReason {

    /** The kinds of download failure, each with a numeric code. */
    public enum ErrorType {
        VIDEO_NULL(1),
        M3U8_NOT_DATA(2),
        QUESTION_NOT_DATA(3),
        MULTIMEDIA_LIST_EMPTY(4),
        CAN_NOT_MKDIR(5),
        DOWNLOAD_TS_ERROR(6),
        MULTIMEDIA_EMPTY(7),
        VID_IS_NULL(8),
        DIR_SPACE_LACK(9),
        NOT_CREATE_DIR(10),
        DOWNLOAD_DIR_IS_NUll(11),
        NOT_CREATE_EXTRA_DIR(12),
        EXTRA_DIR_IS_NUll(13),
        RUNTIME_EXCEPTION(14),
        HLS_15X_URL_ERROR(15),
        HLS_SPEED_TYPE_IS_NULL(16),
        HLS_15X_ERROR(17),
        GET_VIDEO_INFO_ERROR(18),
        VIDEO_STATUS_ERROR(19),
        VID_ERROR(20),
        NOT_PERMISSION(21),
        VIDEO_LOAD_FAILURE(22),
        WRITE_EXTERNAL_STORAGE_DENIED(23);

        private final int code;

        ErrorType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    private final ErrorType type;
    private final Throwable cause;

    public PolyvDownloaderErrorReason(ErrorType type, Throwable cause) {
        this.type = type;
        this.cause = cause;
    }

    public ErrorType getType() {
        return type;
    }

    /** The exception behind the failure, or null. */
    public Throwable getCause() {
        return cause;
    }
}
