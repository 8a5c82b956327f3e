/*
 * Callback contract receiving a HomeSayHelloDialogFragment through onPaySuccess.
 */
package app.feed;

public interface PaySuccessListener {
  void onPaySuccess(HomeSayHelloDialogFragment fragment);
}
