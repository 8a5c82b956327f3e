#!/usr/bin/env bash
# The README's start: the stubs/ backend, then the app under Robolectric from its launcher
# activity; prints what the screen holds and writes target/screen.png.
# Settings: BACKEND_PORT (default 18080), START_SECONDS (default 10).
set -euo pipefail
cd "$(dirname "$0")/.."
python3 build/fetch-libs.py
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
port="${BACKEND_PORT:-18080}"
java -cp "target/classes:$(cat target/classpath.txt)" -Dbackend.port="$port" \
  -Dbackend.data=target/backend-data stubs.backend.BackendServer > target/backend.log 2>&1 &
backend=$!
trap 'kill "$backend" 2>/dev/null' EXIT
mvn -B -o surefire:test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false \
  -Dbackend.port="$port" -DargLine="-Dgarvelor.baseUrl=http://127.0.0.1:$port -Dstart.seconds=${START_SECONDS:-10} -Drobolectric.usePreinstrumentedJars=false" \
  > target/start.log 2>&1 || true
grep -q '^screenshot: ' target/start.log && sed -n '/^open: /,/^screenshot: /p' target/start.log \
  || { tail -40 target/start.log; exit 1; }
