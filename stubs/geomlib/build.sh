#!/bin/sh
# Builds geomlib.c into GeomLibrary_<version>.so for the version that config.xml names and puts it where Geomitry
# loads it with <PC type="1"/>: /share/TeleCompiler, or the directory given as the first argument.
set -e
cd "$(dirname "$0")"
v=$(sed -n 's/.*<Geomitry version="\([^"]*\)".*/\1/p' ../../src/main/resources/com/zentevel/tele/business/common/config.xml)
d=${1:-/share/TeleCompiler}
mkdir -p "$d"
gcc -O2 -shared -fPIC -o "$d/GeomLibrary_$v.so" geomlib.c -lm
echo "$d/GeomLibrary_$v.so"
