#!/usr/bin/env bash
# The start: builds, then runs the app under Robolectric from its manifest (src/test/.../StartApp.java).
# usage: tools/start.sh ["press:ID;type:ID=TEXT;..."]
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -DskipTests test-compile
if [ ! -e target/classes/com/evnelio/apps/activator/InverterActivator.class ] \
   || [ ! -e target/classes/com/evnelio/apps/activator/Activity/StartActivity.class ]; then
  echo "The app's Application or launcher is not built yet (see not-yet-built.txt): nothing to start." >&2
  exit 1
fi
mvn -q surefire:test -Dtest=StartApp -Dstart.steps="${1:-}" -DtrimStackTrace=false
