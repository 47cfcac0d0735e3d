/*
 * Receives an extraction outcome: destination on success, percentage progress, or an error
 * message.
 */
package unzip;

public interface UnzipCallback {

   void onSuccess(String destFile);

   void onProgress(int progress);

   void onError(String error);
}
