#!/usr/bin/env bash
# Start command: the push broker, then the app under Robolectric with the stand-in API server in-process.
set -e
cd "$(dirname "$0")/.."
bash stubs/broker.sh
[ -f target/cp.txt ] || mvn -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test
java -Drobolectric.usePreinstrumentedJars=false \
	-cp "target/test-classes:target/classes:target/aar/monitor/classes.jar:$(cat target/cp.txt)" \
	com.pelsalix.trucker.stub.Launcher
