// Stand-in for the old AdMob SDK (com.google.ads), an ad service that is not served: an ad.
package com.google.ads;

public interface Ad {
}
