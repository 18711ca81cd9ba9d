// Stand-in for the old AdMob SDK (com.google.ads), which no registry serves: no ad server is
// asked and no ad ever arrives.
package com.google.ads;

public interface Ad {
}
