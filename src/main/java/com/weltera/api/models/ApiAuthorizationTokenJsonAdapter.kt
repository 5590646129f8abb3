package com.weltera.api.models
