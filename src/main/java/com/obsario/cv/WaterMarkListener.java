/*
 * Receives detected watermark ids with an optional MarkedTime, and initialization errors.
 */
package com.obsario.cv;

public interface WaterMarkListener {
  
  public void onWaterMarkDetected(long watermarkId, MarkedTime markedTime);

  public void onInitError(int error_code, String error_msg);
}
