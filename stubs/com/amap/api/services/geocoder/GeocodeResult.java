// Stand-in for AMap search (com.amap.api.services): the result of a forward geocode (this stand-in makes none).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
