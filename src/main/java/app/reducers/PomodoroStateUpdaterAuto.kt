package app.reducers
