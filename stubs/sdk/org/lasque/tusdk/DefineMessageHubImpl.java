// Stand-in for TuSDK's message hub (the SDK's own toasts and progress notes): shows nothing.
package org.lasque.tusdk;

public class DefineMessageHubImpl {
}
