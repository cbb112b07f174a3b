#!/bin/sh
echo "example app started"
