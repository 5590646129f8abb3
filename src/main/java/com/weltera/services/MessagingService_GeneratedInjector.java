/*
 * Declares one method that takes a MessagingService whose fields are to be filled.
 */
package com.weltera.services;

public interface MessagingService_GeneratedInjector {
  void injectMessagingService(MessagingService messagingService);
}
