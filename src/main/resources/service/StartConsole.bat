@"%~dp0wrapper.exe" -c "%~dp0wrapper.conf"
