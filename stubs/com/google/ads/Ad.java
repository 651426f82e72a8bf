// Stand-in for the ads SDK's Ad, which no registry serves.
package com.google.ads;

public interface Ad {
}
