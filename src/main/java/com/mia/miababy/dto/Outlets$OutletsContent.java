package com.mia.miababy.dto;
