#!/usr/bin/env bash
# The staged build: copies src/main/java to BUILD_DIR/staged-src, less every file that not-yet-built.txt lists
# (one path a line, relative to src/main/java; blank lines and # comments ignored).
# usage: stage-sources.sh BASEDIR BUILD_DIR
set -euo pipefail
base=$1 out=$2 staged=$2/staged-src
rm -rf "$staged"; mkdir -p "$staged"
(cd "$base/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) > "$out/all-sources.txt"
{ grep -v '^\s*\(#\|$\)' "$base/not-yet-built.txt" || true; } | sort -u > "$out/not-built.txt"
comm -23 "$out/all-sources.txt" "$out/not-built.txt" > "$out/built.txt"
(cd "$base/src/main/java" && tar -cf - -T "$out/built.txt") | (cd "$staged" && tar -xf -)
echo "staged build: $(wc -l < "$out/built.txt") files built, $(wc -l < "$out/not-built.txt") not yet built"
