// Stand-in for the Facebook Audience Network SDK: there is no ad network here, so nothing is ever filled.
package com.facebook.ads;

public interface Ad {
}
