#!/bin/sh
# Builds each stubs/native/<name>.c into <out>/lib<name>.so for System.loadLibrary.
# A line "// link: -lfoo" in a C file adds those libraries to its link.
# usage: build.sh <java.home> <out>
set -e
jh=$1; out=$2
mkdir -p "$out"
for f in "$(dirname "$0")"/*.c; do
    [ -e "$f" ] || continue
    name=$(basename "$f" .c)
    libs=$(sed -n 's|^// link: ||p' "$f")
    gcc -shared -fPIC -O2 -I"$jh/include" -I"$jh/include/linux" -o "$out/lib$name.so" "$f" $libs
done
