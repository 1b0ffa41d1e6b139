// Stand-in for the AppLovin SDK (com.applovin.sdk.AppLovinSdkConfiguration): carries nothing.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
