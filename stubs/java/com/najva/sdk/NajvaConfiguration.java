/* Stand-in for the Najva push service's configuration (com.najva.sdk, not served here): it holds nothing. */
package com.najva.sdk;

public class NajvaConfiguration {
}
