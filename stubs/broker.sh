#!/usr/bin/env bash
# Starts Debian's mosquitto (the push broker) on 127.0.0.1:1883 unless one already listens there.
(exec 3<>/dev/tcp/127.0.0.1/1883) 2>/dev/null && exit 0
if ! command -v mosquitto >/dev/null; then
	apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mosquitto
fi
mosquitto -d -p 1883
for i in $(seq 50); do (exec 3<>/dev/tcp/127.0.0.1/1883) 2>/dev/null && exit 0; sleep 0.1; done
echo "mosquitto did not start" >&2; exit 1
