#!/usr/bin/env bash
# The start: serves the folder $1 through the app at http://127.0.0.2:8000 until Ctrl-C;
# $2 (allow or deny, default allow) answers the IP approval dialogs.
set -euo pipefail
folder=$(realpath "${1:?usage: start.sh FOLDER [allow|deny]}")
cd "$(dirname "$0")"
bash wifi-standin.sh
exec mvn -B -q test-compile surefire:test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
    -Dfolder="$folder" -Danswer="${2:-allow}"
