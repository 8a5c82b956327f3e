#!/usr/bin/env bash
# Builds the app and the stubs/ backend and runs all tests (the README's test command).
set -euo pipefail
cd "$(dirname "$0")/.."
python3 build/fetch-libs.py
mvn -B -ntp test "$@"
