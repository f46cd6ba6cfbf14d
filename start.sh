#!/usr/bin/env bash
# Starts the app's server replacement (stubs/server) on this machine, then launches MainActivity
# under Robolectric and prints what the first screen shows. Run ./build.sh once before.
# SERVER_PORT picks the server's port (default 8765).
set -euo pipefail
cd "$(dirname "$0")"
port=${SERVER_PORT:-8765}
mvn -B -q -o test-compile
java -Dserver.port="$port" -cp "target/classes:$HOME/.m2/repository/com/google/code/gson/gson/2.8.5/gson-2.8.5.jar" server.AppServer &
server=$!
trap 'kill $server' EXIT
sleep 1
mvn -B -q -o surefire:test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false -Dserver.url="http://localhost:$port/"
