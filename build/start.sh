#!/usr/bin/env bash
# Starts the app: MainActivity under Robolectric (the app's host here) against the backend stand-in on a free port of
# this machine, or against the backend given as the first argument; writes a PNG of the screen shown to
# target/screen.png and prints its texts.
set -euo pipefail
cd "$(dirname "$0")/.."
[ -d target/android/repo ] || python3 build/android-deps.py prepare
[ -f stubs/backend/target/backend-standin.jar ] || mvn -B -q -f stubs/backend/pom.xml package
mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false ${1:+-Dralrotec.backend.url=$1} \
    -Dralrotec.screenshot="$PWD/target/screen.png"
