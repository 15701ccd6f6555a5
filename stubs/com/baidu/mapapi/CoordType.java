// Stand-in for the Baidu map SDK's coordinate systems (not served by Maven Central).
package com.baidu.mapapi;

public enum CoordType {
    BD09LL, GCJ02
}
