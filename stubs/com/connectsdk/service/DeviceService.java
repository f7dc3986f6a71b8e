// Stands in for Connect SDK's com.connectsdk.service.DeviceService (a TV service found by discovery).
package com.connectsdk.service;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DeviceService {
    // The order matters to the callers: 1 is pairing on the TV's screen, 2 a PIN code.
    public enum PairingType { NONE, FIRST_SCREEN, PIN_CODE }

    // What a plain media renderer answers for.
    public static final List<String> MEDIA_CAPABILITIES = Arrays.asList(
            "MediaPlayer.Play.Video", "MediaPlayer.Play.Audio", "MediaPlayer.MediaInfo.Subscribe",
            "MediaControl.Play", "MediaControl.Pause", "MediaControl.Stop", "MediaControl.Seek",
            "MediaControl.Position", "MediaControl.Duration", "MediaControl.PlayState.Subscribe",
            "VolumeControl.Get", "VolumeControl.Set");

    public String serviceName = "DLNA";
    public final List<String> capabilities = new ArrayList<>(MEDIA_CAPABILITIES);
}
