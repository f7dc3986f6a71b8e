#!/usr/bin/env bash
# Starts the app as a device would, under Robolectric (its host here): the server replacement on
# 127.0.0.1, then the launcher (src/test/java/launch/StartApp), which prints the activity and the
# fragments showing and writes the screen to target/screen.png.
set -euo pipefail
cd "$(dirname "$0")"
PORT=${SERVER_PORT:-8080}
mvn -B -q -DskipTests test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=compile
java -Dserver.port="$PORT" -cp "target/classes:$(cat target/cp.txt)" server.ContentServer &
SERVER=$!
trap 'kill $SERVER' EXIT
sleep 2
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dserver.url="http://127.0.0.1:$PORT"
