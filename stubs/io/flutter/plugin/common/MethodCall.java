// Stand-in for Flutter's MethodCall: a call on a channel.
package io.flutter.plugin.common;

/**
 * Carries no method name or arguments, unlike Flutter's MethodCall.
 */
public final class MethodCall {
}
