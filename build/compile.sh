#!/usr/bin/env bash
# Developer helper: compile into a build folder of one's own and list the errors.
#   build/compile.sh NAME [PATH_PREFIX ...]
# NAME picks /tmp/build-NAME (so that several builds can run side by side); the full log goes to
# /tmp/build-NAME.log. With PATH_PREFIX (relative to src/main/java, or stubs/...), only the errors
# of files under those prefixes are printed; without, a count per file. Every file is compiled
# (build/excluded.txt is not read) unless EXCLUDED=build/excluded.txt is set.
set -uo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
name=${1:?name}; shift
log=/tmp/build-$name.log
(cd "$root" && mvn -q -o -Dkotlin.compiler.daemon=false -Dbuilddir=/tmp/build-$name -Dexcludedlist=${EXCLUDED:-/dev/null} compile >"$log" 2>&1)
rc=$?
errs=$(sed 's/\x1b\[[0-9;]*m//g' "$log" | grep -E '^\[ERROR\] (file://)?/' | sed -E 's#^\[ERROR\] (file://)?/tmp/build-[^/]+/src-main/#src/main/java/#; s#^\[ERROR\] (file://)?/tmp/build-[^/]+/src-stubs/#stubs/#; s#^\[ERROR\] (file://)?'"$root"'/##' | sort -u)
if [ $# -gt 0 ]; then
  for p in "$@"; do
    case $p in stubs/*|src/*) q=$p;; *) q=src/main/java/$p;; esac
    grep -F -- "$q" <<<"$errs" || true
  done
else
  cut -d: -f1 <<<"$errs" | sort | uniq -c | sort -rn | head -100
fi
echo "== exit $rc; $(wc -l <<<"$errs") error lines (Kotlin errors hide javac's until Kotlin compiles); log: $log"
