package com.zendeno.core.utilities
