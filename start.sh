#!/usr/bin/env bash
# Builds, starts the backend replacement and runs the app in Robolectric (stubs/runner/runner/AppRunner.java).
# usage: ./start.sh [ACTIVITY_CLASS [key=value,key=value]]
set -euo pipefail
cd "$(dirname "$0")"
activity=${1:-com.zalrenix.cpdd.activity.LauncherActivity2}
extras=${2:-}
log=$(mktemp)
trap 'rm -f "$log"' EXIT
if mvn -B test -Dtest=AppRunner -Dsurefire.failIfNoSpecifiedTests=false \
    -Dactivity="$activity" -Dextras="$extras" >"$log" 2>&1; then
    sed -n '/^== /,/^== wrote/p' "$log"
else
    # the build or the run failed: show the end of its output
    tail -n 60 "$log"
    exit 1
fi
