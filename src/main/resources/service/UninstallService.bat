@"%~dp0wrapper.exe" -r "%~dp0wrapper.conf"
