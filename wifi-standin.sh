#!/usr/bin/env bash
# The phone's Wi-Fi here: an interface named wlan0, up, not loopback, with 127.0.0.2 (needs root).
set -e
if ! ip link show wlan0 >/dev/null 2>&1; then
    ip link add wlan0 type veth peer name wlanp0
    ip addr add 127.0.0.2/32 dev wlan0
    ip link set wlan0 up
    ip link set wlanp0 up
fi
