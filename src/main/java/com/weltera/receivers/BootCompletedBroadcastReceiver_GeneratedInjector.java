/*
 * Declares one method that performs member injection on a BootCompletedBroadcastReceiver.
 */
package com.weltera.receivers;

public interface BootCompletedBroadcastReceiver_GeneratedInjector {
  void injectBootCompletedBroadcastReceiver(BootCompletedBroadcastReceiver bootCompletedBroadcastReceiver);
}
