#!/usr/bin/env bash
# Developer helper: compile into a build folder of one's own and list the errors.
#   build/compile.sh NAME [PATH_PREFIX ...]
# NAME picks /tmp/build-NAME (so that several builds can run side by side); the full log goes to
# /tmp/build-NAME.log. With PATH_PREFIX (relative to src/main/java, or stubs/..., src/test/java/...),
# only the errors of files under those prefixes are printed; without, a count per file.
# Which files are built:
#   default                    every file (build/excluded.txt is not read)
#   EXCLUDED=build/excluded.txt  the list, as CI builds
#   KEEP="prefix ..."          with EXCLUDED: the list less its entries under these prefixes (your
#                              own files go back in while the rest of the tree compiles)
# GOAL=test-compile (or test, with TEST=ClassName) runs further than compile.
set -uo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
name=${1:?name}; shift
log=/tmp/build-$name.log
list=${EXCLUDED:-/dev/null}
if [ -n "${KEEP:-}" ] && [ "$list" != /dev/null ]; then
  tmp=/tmp/build-$name.excluded; cp "$root/$list" "$tmp" 2>/dev/null || cp "$list" "$tmp"
  for p in $KEEP; do
    case $p in stubs/*|src/*) q=$p;; *) q=src/main/java/$p;; esac
    grep -v -F -- "$q" "$tmp" > "$tmp.n"; mv "$tmp.n" "$tmp"
  done
  list=$tmp
fi
goal=${GOAL:-compile}
extra=(); [ -n "${TEST:-}" ] && extra=(-Dtest="$TEST" -Dsurefire.failIfNoSpecifiedTests=false)
[ "$goal" = test ] && rm -rf /tmp/build-$name/surefire-reports
(cd "$root" && mvn -q -o -Dkotlin.compiler.daemon=false -Dbuilddir=/tmp/build-$name -Dexcludedlist="$list" "${extra[@]}" $goal >"$log" 2>&1)
rc=$?
errs=$(sed 's/\x1b\[[0-9;]*m//g' "$log" | grep -E '^\[ERROR\] (file://)?/' | sed -E 's#^\[ERROR\] (file://)?/tmp/build-[^/]+/src-main/#src/main/java/#; s#^\[ERROR\] (file://)?/tmp/build-[^/]+/src-stubs/#stubs/#; s#^\[ERROR\] (file://)?/tmp/build-[^/]+/src-test/#src/test/java/#; s#^\[ERROR\] (file://)?'"$root"'/##' | sort -u)
if [ $# -gt 0 ]; then
  for p in "$@"; do
    case $p in stubs/*|src/*) q=$p;; *) q=src/main/java/$p;; esac
    grep -F -- "$q" <<<"$errs" || true
  done
else
  cut -d: -f1 <<<"$errs" | sort | uniq -c | sort -rn | head -100
fi
if [ "$goal" = test ]; then
  for f in /tmp/build-$name/surefire-reports/*.txt; do [ -f "$f" ] && grep -h "Tests run" "$f"; done
  echo "(surefire reports: /tmp/build-$name/surefire-reports)"
fi
echo "== exit $rc; $(grep -c . <<<"$errs") error lines (Kotlin errors hide javac's until Kotlin compiles); log: $log"
