// Plain stand-in for Google's User Messaging Platform (not served here): the app names this type only.
package com.google.android.ump;

public interface ConsentInformation {
}
