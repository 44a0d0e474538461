#!/bin/sh
# Stand-in for the bus's own script: removes the given folder with all that it holds.
rm -rf -- "$1"
