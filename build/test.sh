#!/usr/bin/env bash
# Builds the app and runs all its tests on a clean checkout: installs Debian's aapt and android-framework-res when
# missing, fetches and unpacks the locked Android libraries, makes R and the resource apk, then runs `mvn -B test`.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
    apt-get update -qq
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res
fi
python3 build/android-deps.py prepare
mvn -B -q -f stubs/backend/pom.xml package
mvn -B test "$@"
